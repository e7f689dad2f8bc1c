/*
 * Holds the zone pop-up's display state, taken from the navigation data.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import com.bellano.bimxlab.zonePopup.model.ZonePopUpFragmentData

class ZonePopUpViewModel : ViewModel() {
    lateinit var state: ZonePopUpFragmentData
        private set

    fun setData(data: ZonePopUpFragmentData) {
        state = data
    }
}
