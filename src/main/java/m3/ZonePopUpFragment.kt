/*
 * The URL pop-up's view model: the extension menu item that it shows and, from it, the title bar
 * (the item's title, with reload and open-in-browser cells that post the pop-up's events).
 */
package m3

import androidx.lifecycle.ViewModel
import com.bellano.bimxlab.R
import com.bellano.bimxlab.urlPopUp.model.UrlPopUpFragmentData
import l1.UrlPopUpDialogOpenEvent
import l1.UrlPopUpDialogRefreshEvent
import m1.TitleBarCellModel
import m1.TitleBarModel
import org.greenrobot.eventbus.EventBus

class ZonePopUpFragment : ViewModel() {
    lateinit var item: UrlPopUpFragmentData

    val titleModel: TitleBarModel
        get() = TitleBarModel(
            item.title, rightSideOptions = listOf(
                TitleBarCellModel(null, R.drawable.ic_refresh) { EventBus.getDefault().post(UrlPopUpDialogRefreshEvent()) },
                TitleBarCellModel(null, R.drawable.ic_open_in_browser) { EventBus.getDefault().post(UrlPopUpDialogOpenEvent()) })
        )
}
