/*
 * Adds nothing to BaseViewModel; it serves as MirrorActivity's view model type.
 */
package com.altador.casttv.ui.mirror

import com.altador.casttv.ui.base.BaseViewModel

class MirrorViewModel : BaseViewModel() {
}
