/*
 * Renders the language list and tracks a single selection by language code, starting on the first
 * entry. Tapping a different language rebinds the old and new rows to move the highlight. It then
 * reports the new choice through onChange, which init also calls once.
 */
package com.altador.casttv.ui.language

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.altador.casttv.R
import com.altador.casttv.data.model.LanguageModel
import com.altador.casttv.databinding.ItemLanguageBinding

@SuppressLint("NotifyDataSetChanged", "SetTextI18n")
class LanguagesAdapter(
    private val context:Context,
    private val languages:ArrayList<LanguageModel>,
    private val onChange: (LanguageModel) -> Unit,
) : RecyclerView.Adapter<LanguagesAdapter.ItemLanguageViewHolder>() {

    /**
     * selectedPosition and lastPosition are row indices used only to tell RecyclerView which two
     * rows to redraw. The highlight itself is decided by itemSelected's code.
     */
    private var selectedPosition:Int=-1
    private var lastPosition:Int=-1
    private var itemSelected:LanguageModel?=null
    private lateinit var binding :ItemLanguageBinding

    init {
        // onChange runs inside the constructor, so the caller's callback fires before the caller
        // even holds the adapter.
        if (languages.isNotEmpty()){
            itemSelected = languages[0]
            selectedPosition = 0
            onChange.invoke(languages[selectedPosition])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemLanguageViewHolder {
        binding= ItemLanguageBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemLanguageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: ItemLanguageViewHolder, position: Int) {
        holder.bindData(languages[position], position)
    }

    inner class ItemLanguageViewHolder(private val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(item: LanguageModel, pos: Int) {
            // The listener is reattached on every bind so it captures the row's current pos.
            // Example: with row 0 selected, tapping row 2 sets lastPosition 0 and selectedPosition
            // 2. It then redraws rows 2 and 0 and passes languages[2] to onChange. Tapping the
            // already selected row does nothing.
            itemView.setOnClickListener {
                if (itemSelected?.code != item.code) {
                    itemSelected = item
                    lastPosition = selectedPosition
                    selectedPosition = pos
                    notifyItemChanged(selectedPosition)
                    notifyItemChanged(lastPosition)
                    onChange.invoke(itemSelected!!)
                }
            }

            // Matching on code rather than position keeps the highlight correct however the rows
            // are recycled.
            if (item.code == itemSelected?.code) {
                itemView.setBackgroundResource(R.drawable.bg_item_language_selected)
                binding.tvNameLanguage.setTextColor(context.getColorStateList(R.color.colorTextTitle))
            } else {
                itemView.setBackgroundResource(R.drawable.bg_item_language)
                binding.tvNameLanguage.setTextColor(context.getColorStateList(R.color.colorTextDescription))
            }

            binding.ivFlagLanguage.setImageResource(item.flag)
            binding.tvNameLanguage.text = item.name
        }
    }

    interface OnChangeLanguage{
        fun onChange(model: LanguageModel)
    }
}
