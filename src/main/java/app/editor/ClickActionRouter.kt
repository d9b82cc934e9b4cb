/*
 * Routes a click to one of four behaviours chosen by `action`, casting `target` and `secondary` to
 * the types that branch expects. Branches 0 and 1 replace the activity's client built by
 * `BillingClientBuilder`, attach a callback and dismiss the dialog. Branch 2 toggles a variant
 * popup's expansion and rebuilds its items. Any other value handles an emoji pick and saves the
 * chosen variant for its base emoji.
 */
package app.editor

import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.emojipicker.EmojiView
import w2.b_2 as BillingClientBuilder
import androidx.emoji2.emojipicker.BidirectionalVariantPopup
import androidx.emoji2.emojipicker.EmojiViewHolder
import app.insets.MultiTargetCallback
import m4.i as RequestOptions
import com.ralvarex.photoeditor.ImageSquareActivity
import com.ralvarex.photoeditor.MainActivity
import com.ralvarex.photoeditor.R

/**
 * If `target` or `secondary` does not have the type the chosen branch casts to, `onClick` throws
 * `ClassCastException`.
 */
class ClickActionRouter(val target: Any, val secondary: KeyEvent.Callback, val action: Int) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (action) {
      0 -> {
        val a = target as ImageSquareActivity
        val dialog = secondary as Dialog
        // The old client is ended and cleared before a new one is built; any exception is
        // swallowed, so the rebuild still runs.
        try { a.c_billingManager?.endConnection(); a.c_billingManager = null } catch (_: Exception) {}
        BillingClientBuilder(a).apply {
          callback = a.g_activityCallback; options = RequestOptions(); enabled = true
        }.build().also { a.c_billingManager = it }.setCallback(MultiTargetCallback(3, a))
        dialog.dismiss()
      }
      1 -> {
        val a = target as MainActivity
        val dialog = secondary as Dialog
        // `reload` runs before the client field is replaced.
        a.reload()
        a.billingClient = BillingClientBuilder(a).apply { callback = a.purchaseCallback; options = RequestOptions(); enabled = true }.build()
        a.billingClient!!.setCallback(BillingCallbackAdapter(a))
        dialog.dismiss()
      }
      2 -> {
        val a = target as BidirectionalVariantPopup
        val btn = secondary as AppCompatImageView
        a.isExpanded = !a.isExpanded; a.refreshState()
        // Keeps the container's first child and removes the `itemCount() - 1` views after it; for
        // example, 5 items removes 4 views before the rebuild.
        a.container.removeViews(1, a.itemCount() - 1); a.rebuildItems()
        btn.announceForAccessibility(a.context.getString(R.string.emoji_bidirectional_switcher_clicked_desc))
      }
      else -> {
        val a = target as EmojiViewHolder
        val s = secondary as View
        // The clicked view must be an `EmojiView`; a null `v` throws here.
        val v2 = v as EmojiView
        val emojiStr = v2.emoji.toString()
        a.selectionListener.onSelected(a, emojiStr)
        a.variantListener.onVariant(a, EmojiViewHolder.normalize(emojiStr))
        // Remember the picked variant for its base emoji; picking the base emoji itself clears it.
        val store = a.stickyVariants
        // The first variant is the key the choice is stored under.
        val baseEmoji = a.item.variants[0]
        val map = store.variantMap.value
        if (baseEmoji == emojiStr) {
          map.remove(baseEmoji)
        } else {
          map[baseEmoji] = emojiStr
        }
        // The whole map is written back on every pick, with its entries joined by "|".
        store.preferences.edit()
          .putString("pref_key_sticky_variant", map.entries.joinToString("|")).commit()
        val c = a.popupController
        // The popup is dismissed only when it is showing.
        if (c.popupWindow.isShowing) c.popupWindow.dismiss()
        s.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
      }
    }
  }
}
