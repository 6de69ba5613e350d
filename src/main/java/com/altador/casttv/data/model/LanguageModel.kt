/*
 * Defines the languages offered for selection. Each entry pairs a display name written in its own
 * script with a two-letter language code and a flag drawable resource id. The list is a top-level
 * property, so it is built once when its file class is first loaded, and entries keep the order in
 * which they are written.
 */
package com.altador.casttv.data.model

import com.altador.casttv.R

/**
 * The fields are var, so changing an entry's name, code or flag changes the shared entry that
 * every user of the list sees.
 */
data class LanguageModel(var name: String, var code: String, var flag: Int) {}

/**
 * Any caller can add or remove entries, because this is a mutable ArrayList rather than a
 * read-only List.
 */
val languages = arrayListOf(
    LanguageModel("English", "en", R.drawable.flag_gb),
    LanguageModel("हिन्दी", "hi", R.drawable.flag_in),
    LanguageModel("Español", "es", R.drawable.flag_es),
    LanguageModel("Français", "fr", R.drawable.flag_fr),
    LanguageModel("Português ", "pt", R.drawable.flag_pt),
    LanguageModel("Deutsch", "de", R.drawable.flag_de),
    LanguageModel("日本語", "ja", R.drawable.flag_jp),
    LanguageModel("한국어", "ko", R.drawable.flag_kr),
    LanguageModel("اللغة العربية", "ar", R.drawable.flag_sa),
    LanguageModel("Pусский язык", "ru", R.drawable.flag_ru),
    LanguageModel("বাংলা", "bn", R.drawable.flag_bd),
    LanguageModel("(لشکری) اُردُو", "ur", R.drawable.flag_pk),
    LanguageModel("Türkçe", "tr", R.drawable.flag_tr),
    LanguageModel("Čeština", "cs", R.drawable.flag_cz),
    LanguageModel("Dansk", "da", R.drawable.flag_dk),
    LanguageModel("Ελληνικά", "el", R.drawable.flag_gr),
    LanguageModel("Suomi", "fi", R.drawable.flag_fi),
    LanguageModel("Hrvatski", "hr", R.drawable.flag_hr),
    LanguageModel("Magyar nyelv", "hu", R.drawable.flag_hu),
    LanguageModel("Italiano", "it", R.drawable.flag_it),
    LanguageModel("Bahasa Melayu", "ms", R.drawable.flag_my),
    LanguageModel("Nederlands", "nl", R.drawable.flag_nl),
    LanguageModel("Norsk", "no", R.drawable.flag_no),
    LanguageModel("Polski", "pl", R.drawable.flag_pl),
    LanguageModel("Daco-Romanian", "ro", R.drawable.flag_ro),
    LanguageModel("Slovenčina", "sk", R.drawable.flag_sk),
    LanguageModel("Svenska", "sv", R.drawable.flag_se),
    LanguageModel("ภาษาไทย", "th", R.drawable.flag_th),
    LanguageModel("Wikang Tagalog", "tl", R.drawable.flag_ph),
    LanguageModel("Yкраїнська мова", "uk", R.drawable.flag_ua),
    LanguageModel("Tiếng Việt", "vi", R.drawable.flag_vn),
    LanguageModel("中国话", "zh", R.drawable.flag_cn),
)
