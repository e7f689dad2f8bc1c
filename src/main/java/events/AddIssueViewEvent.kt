/*
 * An issue is to be added from the view: its content and the anchor in it.
 */
package events

import android.os.Parcelable
import com.bellano.bimx.connector.contentspecification.ContentSpecification

class AddIssueViewEvent(val contentSpecification: ContentSpecification?, val anchor: Parcelable?)
