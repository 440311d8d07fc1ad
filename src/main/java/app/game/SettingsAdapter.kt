/*
 * Shows a mixed list of settings in a RecyclerView and picks one of two row layouts by the runtime
 * type of each entry. getItemViewType maps a SettingOption to 0 and any other entry to 1.
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the entry to the
 * type its holder expects. Both row kinds read and write the shared ActivityBaseNew.prefs store,
 * and multiple-choice rows redraw their summary through prefSummary after each arrow action.
 */
package app.game

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.CustomToggleRowBinding
import app.ui.binding.SettingsRowBinding
import com.dalnevik.henrik.boardgames.ActivityBaseNew
import com.dalnevik.henrik.boardgames.AppStrings
import com.dalnevik.henrik.boardgames.getDifficultyText
import com.dalnevik.henrik.boardgames.getMyPieces
import com.dalnevik.henrik.chess.R

class SettingsAdapter(private val settingsList: List<Any>) :
    RecyclerView.Adapter<SettingsAdapter.BaseHolder<*>>() {

    /**
     * The type parameter only records which entry type a subclass binds; the base holder itself
     * keeps just the binding root.
     */
    abstract class BaseHolder<T>(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ToggleHolder(private val binding: CustomToggleRowBinding) :
        BaseHolder<SettingOption>(binding) {

        fun bind(item: SettingOption) {
            binding.nameText.setText(item.name)
            binding.settingsIconButton.setImageResource(item.labelResId)

            // The switch starts from the stored value for item.prefName and writes each change
            // back under the same key.
            binding.customSwitch.bind(
                ActivityBaseNew.prefs.getSettingEnabled(item.prefName),
                { isChecked -> ActivityBaseNew.prefs.putBoolean(item.prefName, isChecked) }
            )
        }
    }

    inner class MultipleChoiceHolder(private val binding: SettingsRowBinding) :
        BaseHolder<ChoiceSetting>(binding) {

        fun bind(item: ChoiceSetting) {
            binding.nameText.setText(item.name)
            binding.propertyText.setText(prefSummary(item.prefName))
            binding.settingsIconButton.setImageResource(item.labelResId)

            // The summary is read again after the action runs, so the label shows whatever the
            // action stored; reading it before the invoke would show the old value.
            binding.prevButton.setOnClickListener {
                item.leftArrowAction.invoke()
                binding.propertyText.setText(prefSummary(item.prefName))
            }
            binding.nextButton.setOnClickListener {
                item.rightArrowAction.invoke()
                binding.propertyText.setText(prefSummary(item.prefName))
            }
        }
    }

    // 0 = toggle row, 1 = multiple-choice row
    override fun getItemViewType(position: Int): Int {
        // Any entry that is not a SettingOption gets type 1, so an entry of a third type fails the
        // ChoiceSetting cast in onBindViewHolder with ClassCastException.
        return if (settingsList[position] is SettingOption) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<*> {
        return when (viewType) {
            0 -> {
                val binding = CustomToggleRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ToggleHolder(binding)
            }
            1 -> {
                val binding = SettingsRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MultipleChoiceHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: BaseHolder<*>, position: Int) {
        val item = settingsList[position]
        // Holder and entry types match only because both come from getItemViewType for the same
        // position.
        when (holder) {
            is ToggleHolder -> holder.bind(item as SettingOption)
            is MultipleChoiceHolder -> holder.bind(item as ChoiceSetting)
            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemCount(): Int = settingsList.size

    /**
     * Maps a preference key to the text shown under a multiple-choice row; any key other than the
     * three listed falls through to a fixed string resource.
     */
    fun prefSummary(pref: String): String {
        return when (pref) {
            "difficulty" -> getDifficultyText()
            "boardTileColor" -> ActivityBaseNew.prefs.getCurrentTheme().name
            "chessPieces" -> if (getMyPieces() == "") "Default" else "Retro"
            else -> AppStrings.getString(R.string.hard)
        }
    }
}
