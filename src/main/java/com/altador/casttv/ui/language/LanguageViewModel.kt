/*
 * Empty view model that only satisfies the language screen's base class.
 */
package com.altador.casttv.ui.language

import com.altador.casttv.ui.base.BaseViewModel

class LanguageViewModel : BaseViewModel() {

}
