/*
 * Empty view model that only supplies the viewModels() delegate's type.
 */
package com.altador.casttv.ui.media.preview

import com.altador.casttv.ui.base.BaseViewModel

class PreviewVideoModel : BaseViewModel() {

}
