/*
 * An animated rewards badge for the table screen. update decides visibility from the current
 * table, the reward type and the CVL exclusion check. Only when shown does it refresh its state
 * from StarsRewardInfo, install the click handler and drive the animations. The fields persist
 * between calls: the progress animation continues from its last frame, and new-reward detection
 * compares with the previous count. Attaching to a window triggers an update automatically.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.elmedor.AnimatedCardBinding
import com.elmedor.RewardsWidgetClickHandler
import com.elmedor.GameHandle
import com.elmedor.TableManager
import com.elmedor.UserSessionHelper
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Authorization
import com.elmedor.mpsrv.PYRRewardType
import com.elmedor.mpsrv.PYRStarsRewardStatus
import com.elmedor.mpsrv.StarsRewardInfo

class MfTableRewardsWidgetView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val binding: AnimatedCardBinding
    /**
     * A first update from a count of 0 never flags a new reward.
     */
    private var hasNewReward: Boolean = false
    /**
     * The frame the primary animation last played to, where the next play starts.
     */
    private var progress: Int = 0
    /**
     * The bar's fill as a percentage, used as the animation's end frame.
     */
    private var progressMax: Int = 0
    private var rewardCount: Int = 0
    private var rewardStatus: PYRStarsRewardStatus = PYRStarsRewardStatus.PYRRS_Unknown

    init {
        val inflater = LayoutInflater.from(context)
        this.binding = AnimatedCardBinding.inflate(inflater, this, true)
    }

    private fun updateFromInfo(rewardInfo: StarsRewardInfo?) {
        var info = rewardInfo
        if (info == null) {
            // With no info passed in, the widget falls back to the current info from
            // Authentication and is left unchanged if that is null too.
            info = Authentication.getStarsRewardInfo()
        }
        if (info != null) {
            // Example: a previous count of 2 and new info of 3 gives true, while a previous count
            // of 0 and new info of 3 gives false.
            this.hasNewReward = this.rewardCount != 0 && this.rewardCount < info.getStarsRewardCount().toInt()
            this.rewardCount = info.getStarsRewardCount().toInt()
            this.rewardStatus = info.getStarsRewardStatus()
            if (info.getBarTarget().toInt() != 0) {
                // Example: progress 30 of target 120 gives 25. With a target of 0 the previous
                // progressMax is kept.
                this.progressMax = ((info.getBarProgress().toDouble() / info.getBarTarget().toDouble()) * 100).toInt()
                // When the new percentage drops below the frame last played, for instance after
                // the bar resets, the next animation starts again from frame 0.
                if (this.progressMax < this.progress) {
                    this.progress = 0
                }
            }
        }
    }

    private fun setWidgetClickListener() {
        setOnClickListener(OnClickListener { view: View? -> RewardsWidgetClickHandler.handleClick() })
    }

    private fun updateView() {
        when (rewardStatus) {
            PYRStarsRewardStatus.PYRRS_NotOptedIn -> {
                binding.messageView.setText("!")
                binding.messageView.setVisibility(View.VISIBLE)
            }
            PYRStarsRewardStatus.PYRRS_OptedIn -> {
                // It plays from the last frame to the new one, then stores the end, so a repeat
                // update with the same values plays an empty range.
                if (progress <= progressMax) {
                    binding.primaryAnimation.setMinAndMaxFrame(progress, progressMax)
                    binding.primaryAnimation.playAnimation()
                    progress = progressMax
                }
                if (hasNewReward) {
                    // The secondary animation is rewound before each replay, so every new reward
                    // runs it from the start.
                    binding.secondaryAnimation.setProgress(0f)
                    binding.secondaryAnimation.playAnimation()
                }
                if (rewardCount > 0) {
                    // The badge shows at most 99
                    var shownCount = rewardCount
                    if (shownCount > 99) {
                        shownCount = 99
                    }
                    binding.messageView.setText(shownCount.toString())
                    binding.messageView.setVisibility(View.VISIBLE)
                } else {
                    binding.messageView.setVisibility(View.INVISIBLE)
                }
            }
            else -> this.visibility = View.GONE
        }
    }

    private fun checkVisibility(): Boolean {
        var visible = false
        val table: GameHandle? = TableManager.getCurrentTable()
        if (table == null) {
            return false
        }
        // The table is in use when it is active and not finished.
        val inCurrentTable = !(!table.isActive() || table.isFinished())
        val isStarsReward = Authorization.getRewardType() == PYRRewardType.PYRRT_Stars
        val shouldShow = inCurrentTable && isStarsReward && !UserSessionHelper.isCvlExcluded()
        if (shouldShow) {
            visible = true
        }
        // This is applied on every update, so a badge hidden earlier reappears once the conditions
        // hold.
        super.setVisibility(if (visible) View.VISIBLE else View.GONE)
        return shouldShow
    }

    /**
     * The default null makes updateFromInfo fall back to Authentication's stored info.
     */
    fun update(rewardInfo: StarsRewardInfo? = null) {
        if (checkVisibility()) {
            updateFromInfo(rewardInfo)
            setWidgetClickListener()
            updateView()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        update()
    }

    companion object {
    }
}
