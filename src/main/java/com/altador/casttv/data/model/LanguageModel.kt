package com.altador.casttv.data.model

/**
 * flag holds a drawable resource id, not a bitmap.
 */
data class LanguageModel(var name: String, var code: String, var flag: Int) {}
