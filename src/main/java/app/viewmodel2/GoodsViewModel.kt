/*
 * Android view model that exposes a mutable LiveData holding a DetailViewModel for observers.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class GoodsViewModel(application: Application) : AndroidViewModel(application) {
    val goods: MutableLiveData<DetailViewModel> = MutableLiveData()
}
