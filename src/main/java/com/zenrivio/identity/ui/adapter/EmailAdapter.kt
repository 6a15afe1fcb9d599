/*
 * Lists email assets as rows, showing primary addresses in bold with a suffix and showing either a
 * not-verified label or a breach count looked up by the asset's publicId. The constructor supplies
 * the first list; setData later replaces the list and the count map together, while
 * updateBreachCountMap replaces only the map, and both redraw every row. The context used for
 * strings and for the primary check is captured in onCreateViewHolder, so binding depends on
 * creation having run first, which RecyclerView does. Taps on a row and on its trash icon are
 * passed to the listener with the bound asset.
 */
package com.zenrivio.identity.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.identity.R
import com.zenrivio.identity.databinding.DwsEmailListItemBinding
import com.zenrivio.identity.ui.listeners.OnEmailListItemClickListener
import com.zenrivio.identity.util.DWSCommonUtils
import com.zenrivio.sdk.dws.vault.VaultService.AssetResponse
import com.zenrivio.sdk.dws.vault.VaultService.DWSMonitor

class EmailAdapter(data: List<AssetResponse>, private val listener: OnEmailListItemClickListener):
    RecyclerView.Adapter<EmailAdapter.EmailViewHolder>(){

    /**
     * Assigned from the parent in onCreateViewHolder and null until the first row is created.
     */
    var mContext: Context? = null
    private var assets = data

    override fun getItemCount(): Int {
        return assets.size
    }

    fun setData(assetsItems: List<AssetResponse>, breachCountMap: HashMap<String, Int>) {
        assets = assetsItems
        this.emilBreachCountMap = breachCountMap
        notifyDataSetChanged()
    }

    /**
     * Method of updating map containing info for breach count corresponding to asset
     *
     * @param breachCountMap for each asset (key: assetId , value: breach count)
     */
    fun updateBreachCountMap(breachCountMap: HashMap<String,Int>?) {
        // A null map is ignored, so the previous counts stay in place and no redraw happens.
        if (breachCountMap != null) {
            this.emilBreachCountMap = breachCountMap
            notifyDataSetChanged()
        }
    }

    /**
     * Keyed by asset publicId; a missing key and a null map both read as zero breaches.
     */
    var emilBreachCountMap: HashMap<String,Int>? =null

    override fun onBindViewHolder(holder: EmailViewHolder, position: Int) {
        val asset = assets[position]
        val email = asset.value ?: ""

        if (DWSCommonUtils.isPrimaryEmail(mContext, email)) {
            val emailBuilder = SpannableStringBuilder()
            val primary = StyleSpan(Typeface.BOLD) // Span to make text bold
            // The builder is empty here, so start is 0 and the bold span covers exactly the email
            // characters.
            val start = emailBuilder.length
            emailBuilder.append(email)
            emailBuilder.setSpan(
                primary,
                start,
                emailBuilder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The span's end is exclusive, so this appended suffix is not bold.
            emailBuilder.append(" ${mContext?.getString(R.string.primary)}")
            holder.binding.email.text = emailBuilder
            holder.binding.email.typeface = ResourcesCompat.getFont(holder.binding.email.context,R.font.open_sans)
        } else {
            holder.binding.email.text = email
            holder.binding.email.typeface = ResourcesCompat.getFont(holder.binding.email.context,R.font.open_sans_semibold)
        }

        if (asset.meta.assetMeta.monitorState == DWSMonitor.DISABLED) {
            holder.binding.iconActive.setBackgroundResource(R.drawable.ic_not_verified_asset)
            holder.binding.breachCount.text = mContext?.getString(R.string.not_verified)
        } else {
            holder.binding.iconActive.setBackgroundResource(R.drawable.ic_verified_asset)
            // Example: with the map {"a1" to 3}, asset a1 shows the breach_count text for 3, and
            // an asset missing from the map shows it for 0; only a count of exactly 1 uses
            // one_breach.
            val breachCount = emilBreachCountMap?.get(asset.publicId) ?: 0
            if (breachCount == 1) holder.binding.breachCount.text =
                mContext?.getString(R.string.one_breach, breachCount)
            else holder.binding.breachCount.text =
                mContext?.getString(R.string.breach_count, breachCount)
        }

        // The listeners are set again on each bind, so a recycled row reports the asset it
        // currently shows and not the one it showed before.
        holder.binding.emailPanel.setOnClickListener{
            listener.onItemClick(asset)
        }
        holder.binding.trash.setOnClickListener {
            listener.onDeleteClick(asset)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailViewHolder {
        mContext = parent.context
        val binding = DataBindingUtil.inflate<DwsEmailListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.dws_email_list_item,
            parent,
            false
        )
        return EmailViewHolder(binding)
    }
    class EmailViewHolder(var binding: DwsEmailListItemBinding): RecyclerView.ViewHolder(binding.root){

    }
}
