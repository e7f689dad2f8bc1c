/*
 * Loads a model's saved favorites from Android shared preferences and turns them into 2D or 3D
 * history items keyed by their numeric index. load opens the preference file named after the
 * URL-encoded model URI and walks its entries in key order. It parses each value as JSON and
 * dispatches on the "Type" field, while HistoryItem holds the name, visibility and zone fields
 * that both item classes wrap. Thumbnail and preview paths go through resolveDocumentPath before
 * their image bytes are read, so paths under the older external-storage folder point into the
 * app's external files directory. Any exception inside load yields null instead of a partial map.
 */
package com.bellano.bimx.converter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.net.URLEncoder;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads favorites stored in the shared preferences of a model.
 */

public class FavoriteReader {
	private static final String TAG = "FavoriteReader";
	
	private static final String PREFERENCES_KEY_FAVORITE_PREFIX = "bookmark_"; // prefix of favorite preferences keys
	
	
	/**
	 * Any encoding failure returns an empty string, which would make the preference file name just
	 * "HyperModel_"; a space becomes "+", so "a b" encodes as "a+b".
	 */
	private static String URLEncode(String parParamName) {
		try {
			return URLEncoder.encode(parParamName, "UTF-8");
		} catch (Throwable e) {
			e.printStackTrace();
			return "";
		}
	}


	static String resolveDocumentPath(Context context, String parPath) {
		return convertOldDocumentPathToNew(context, parPath);
	}

	/**
	 * This is a plain string-prefix test: with external storage at /storage/emulated/0,
	 * "/storage/emulated/0/bimx/m/t.png" becomes "<external files dir>/documents/m/t.png", and
	 * other paths come back unchanged.
	 */
	private static String convertOldDocumentPathToNew(Context context, String parPath) {
		String oldDocumentsDir = Environment.getExternalStorageDirectory() + "/bimx";
		if (parPath.startsWith(oldDocumentsDir)) {
			return context.getExternalFilesDir(null) + "/documents" + parPath.substring(oldDocumentsDir.length());
		} else {
			return parPath;
		}
	}


	/**
	 * Float division, so a 1080x1920 portrait display gives 1920/1080 ≈ 1.78; a zero width yields
	 * Infinity or NaN rather than an exception.
	 */
	public static float getDisplayAspect(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return (float) dm.heightPixels / dm.widthPixels;
	}

	/**
	 * Each model URI maps to its own private preference file, so favorites of different models
	 * never mix.
	 */
	private static SharedPreferences getPreferences(Context context, String modelUri) {
		return context.getSharedPreferences("HyperModel_" + URLEncode(modelUri), Context.MODE_PRIVATE);
	}

	/**
	 * A null result from a failed load counts the same as no favorites.
	 */
	public static boolean isNecessary(Context context, String modelUri) {
		TreeMap<Integer, Object> lHistoryMap = FavoriteReader.load(context, modelUri);
		
		return lHistoryMap != null && lHistoryMap.size() > 0;
	}
	
	public static TreeMap<Integer, Object> load(Context context, String modelUri) {
		try {
			TreeMap<Integer, Object> historyMap = new TreeMap<Integer, Object>();
			
			Map<String, ?> all = getPreferences(context, modelUri).getAll();
			
			// String ordering puts "bookmark_10" before "bookmark_2", but the result map is keyed
			// by Integer, so items still end up in numeric index order.
			TreeMap<String, ?> sortedTreeMap = new TreeMap<String, Object>(all);
			for (Map.Entry<String, ?> entry : sortedTreeMap.entrySet()) {
				String key = entry.getKey();
				String value = String.valueOf(entry.getValue());
				
				// Every value is parsed, not only favorite keys, so any non-JSON value throws here
				// and the outer catch makes the whole load return null.
				JSONObject json = new JSONObject(value);
				if (key.startsWith(PREFERENCES_KEY_FAVORITE_PREFIX) && json.has("Type")) {
					int index;
					try {
						// "bookmark_7" gives index 7; a non-numeric suffix falls back to -1, and
						// several such keys overwrite one another in the map.
						index = Integer.parseInt(key.substring(PREFERENCES_KEY_FAVORITE_PREFIX.length()));
					}
					catch (java.lang.NumberFormatException ex) {
						Log.w(TAG, "Invalid favorite key: " + key);
						index = -1;
					}					
					// Types other than 1 and 2 are skipped; an item whose own load failed is
					// stored as a null value under its index.
					switch (json.getInt("Type")) {
						case 1: // 2D
							historyMap.put(index, HistoryItem2D.load(context, index, json));
							break;
							
						case 2: // 3D
							historyMap.put(index, HistoryItem3D.load(context, index, json));
							break;
					}
				}
			}
			
			return historyMap;
		}
		catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Holds the fields common to both favorite kinds; the 2D and 3D classes keep one instance and
	 * forward their getters to it.
	 */
	private static class HistoryItem {
		private static final String JSON_KEY_NAME = "name";
		private static final String JSON_KEY_VISIBLE = "visible";
		private static final String JSON_KEY_ZONES_ENABLED = "zonesEnabled";

	    private int mIndex = 0;
	    private String mName;
	    private boolean mVisible = true;
	    private boolean mZonesEnabled = false;

	    public static HistoryItem load(int parIndex, JSONObject parJSONObject) {
	    	String name = parJSONObject.optString(JSON_KEY_NAME);
	    	// A missing "visible" key defaults to true and a missing "zonesEnabled" key to false,
	    	// matching the field initializers.
	    	boolean visible = parJSONObject.has(JSON_KEY_VISIBLE) ? parJSONObject.optBoolean(JSON_KEY_VISIBLE) : true;
	    	boolean zonesEnabled = parJSONObject.has(JSON_KEY_ZONES_ENABLED) ? parJSONObject.optBoolean(JSON_KEY_ZONES_ENABLED) : false;
	    	
	    	// fill in the item object
	    	HistoryItem item = new HistoryItem();
	    	item.mIndex = parIndex;
	    	item.mName = name;
	    	item.mVisible = visible;
	    	item.mZonesEnabled = zonesEnabled;
	        
	    	return item;
	    }

		public boolean areZonesEnabled() {
			return mZonesEnabled;
		}

		public int getIndex() {
			return mIndex;
		}

		public String getName() {
			return mName;
		}

		public boolean isVisible() {
			return mVisible;
		}
	}
	
	/**
	 * A 2D favorite: a target ID, an optional four-value zoom rectangle and an optional thumbnail
	 * image.
	 */
	public static class HistoryItem2D {
		private static final String ZOOMRECT = "zoomrect";
	    private static final String MGUIDSTRING = "mGUIDString";
	    private static final String THUMBPATH = "thumbnail";

	    private HistoryItem mBaseInfo;
	    private String mTargetPubItemID;
	    private float[] mTargetZoomBox;
		private byte[] mThumbnailImage;
	
	  
	  public static HistoryItem2D load(Context context, final int parIndex, JSONObject parJSONObject) {
	    try {
	    	HistoryItem2D item;
	    	
	    	item = new HistoryItem2D();
	    	item.mBaseInfo = HistoryItem.load(parIndex, parJSONObject);
	    	// getString throws when "mGUIDString" is absent, so the item comes back null; longer
	    	// IDs are cut to their first 36 characters.
	    	if (!TextUtils.isEmpty(item.mTargetPubItemID = parJSONObject.getString(MGUIDSTRING)) &&
					item.mTargetPubItemID.length() > 36) {
				item.mTargetPubItemID = item.mTargetPubItemID.substring(0, 36);
			}
	      
			// The zoom rectangle is optional, but when present it needs at least four numeric
			// entries or getDouble throws and the item is null; extra entries are ignored.
			JSONArray floatJSONarray = parJSONObject.optJSONArray(HistoryItem2D.ZOOMRECT);		
			if (floatJSONarray != null) {
				item.mTargetZoomBox = new float[4];
				for (int i = 0; i < 4; i++) {
					item.mTargetZoomBox[i] = (float) floatJSONarray.getDouble(i);
				}
			}

	    // The thumbnail file is read whole into memory only if it exists; otherwise
	    // mThumbnailImage stays null without error.
	    String thumbPathStr = parJSONObject.optString(THUMBPATH);
	    if (!TextUtils.isEmpty(thumbPathStr)) {
			String thumbPathStrNew = resolveDocumentPath(context, thumbPathStr);
			
			Path thumbPath = FileSystems.getDefault().getPath(thumbPathStrNew);
	      if (Files.exists(thumbPath)) {
	        item.mThumbnailImage = Files.readAllBytes(thumbPath);		
	      }
	    }
	      
	      return item;
	    }
	    catch (Throwable e) {
	      e.printStackTrace();
	    }
	    
	    return null;
	  }
	  
	  
		public boolean areZonesEnabled() {
			return mBaseInfo.areZonesEnabled();
		}

		public int getIndex() {
			return mBaseInfo.getIndex();
		}

		public String getName() {
			return mBaseInfo.getName();
		}

		public String getTargetPubItemID() {
			return mTargetPubItemID;
		}

		public float[] getTargetZoomBox() {
			return mTargetZoomBox;
		}

		public byte[] getThumbnailImage() {
			return mThumbnailImage;
		}

		public boolean isVisible() {
			return mBaseInfo.isVisible();
		}
	}

	/**
	 * A 3D favorite: target ID, camera position and direction, cut settings, render mode and an
	 * optional preview image.
	 */
	public static class HistoryItem3D {
		public static final String MGUIDSTRING = "mGUIDString";
		public static final String POSITION = "position";
		public static final String DIRECTION = "direction";
		public static final String PARTIALCUT = "partialCut";
		public static final String CUTPLANE = "cutPlane";
		public static final String CUTENABLED = "cutEnabled";
		public static final String RENDERMODE = "RenderMode";

		public static final String PREVIEWPATH = "previewPath";

		private HistoryItem mBaseInfo;
	    private String mTargetPubItemID;
	    private float[] mCameraPosition;
	    private float[] mCameraDirection;
	    private boolean mIsPartialCut = false;
	    private float[] mCutPlane;
	    private boolean mIsCutEnabled = false;
	    private int mRenderMode = 0;
		private byte[] mPreviewImage;


	    public static HistoryItem3D load(Context context, final int parIndex, JSONObject parJSONObject) {
	      try {
	      	HistoryItem3D item = new HistoryItem3D();
	    	  item.mBaseInfo = HistoryItem.load(parIndex, parJSONObject);

	      	// Same rule as the 2D item: a missing ID aborts the load, and longer IDs are truncated
	      	// to 36 characters.
	      	item.mTargetPubItemID = parJSONObject.getString(MGUIDSTRING);			
				if (!TextUtils.isEmpty(item.mTargetPubItemID) && 
					item.mTargetPubItemID.length() > 36) {
					item.mTargetPubItemID = item.mTargetPubItemID.substring(0, 36);
				}  

				String previewPath = parJSONObject.optString(HistoryItem3D.PREVIEWPATH);
				if (!TextUtils.isEmpty(previewPath)) {
					String previewPathStr = resolveDocumentPath(context, previewPath);

					Path thumbPath = FileSystems.getDefault().getPath(previewPathStr);
					if (Files.exists(thumbPath)) {
						item.mPreviewImage = Files.readAllBytes(thumbPath);
					}
	      }
		  
		  		// Position and direction are optional three-component vectors; a shorter array
		  		// throws and nulls the whole item.
		  		JSONArray floatJSONarray = parJSONObject.optJSONArray(HistoryItem3D.POSITION);
				if (floatJSONarray != null) {
					item.mCameraPosition = new float[3];
					for (int i=0; i<3; i++) {
						item.mCameraPosition[i] = (float)floatJSONarray.getDouble(i);										
					}
			  	}
		  
		  		floatJSONarray = parJSONObject.optJSONArray(HistoryItem3D.DIRECTION);
				if (floatJSONarray != null) {
					item.mCameraDirection = new float[3];
					for (int i=0; i<3; i++) {
						item.mCameraDirection[i] = (float)floatJSONarray.getDouble(i);										
					}
			  	}
		  
				// Both flags are required. The cut plane is read only when cutting is enabled, so
				// getCutPlane returns null whenever the cut is disabled.
				item.mIsPartialCut = parJSONObject.getBoolean(HistoryItem3D.PARTIALCUT);
				item.mIsCutEnabled = parJSONObject.getBoolean(HistoryItem3D.CUTENABLED);
				if (item.mIsCutEnabled) {
					floatJSONarray = parJSONObject.optJSONArray(HistoryItem3D.CUTPLANE);
					if (floatJSONarray != null) {
						item.mCutPlane = new float[4];
						for (int i=0; i<4; i++) {
							item.mCutPlane[i] = (float)floatJSONarray.getDouble(i);
						}
					}		  
				}

				// The render mode is required; its absence makes the item null even after every
				// earlier field loaded.
				item.mRenderMode = parJSONObject.getInt(HistoryItem3D.RENDERMODE);
		      
		    return item;
	      }
	      catch (Throwable e) {
	        e.printStackTrace();
	      }
	    
	    return null;
	  }
	  
	  
		public boolean areZonesEnabled() {
			return mBaseInfo.areZonesEnabled();
		}

		public float[] getCameraDirection() {
			return mCameraDirection;
		}

		public float[] getCameraPosition() {
			return mCameraPosition;
		}

		public float[] getCutPlane() {
			return mCutPlane;
		}

		public int getIndex() {
			return mBaseInfo.getIndex();
		}

		public String getName() {
			return mBaseInfo.getName();
		}

		public byte[] getPreviewImage() {
			return mPreviewImage;
		}

		public int getRenderMode() {
			return mRenderMode;
		}

		public String getTargetPubItemID() {
			return mTargetPubItemID;
		}

		public boolean isCutEnabled() {
			return mIsCutEnabled;
		}

		public boolean isPartialCut() {
			return mIsPartialCut;
		}

		public boolean isVisible() {
			return mBaseInfo.isVisible();
		}
	}
}
