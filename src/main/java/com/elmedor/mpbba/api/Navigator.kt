/*
 * Defines the navigation contract for showing and removing fragment screens across activities:
 * top-level, primary, secondary, modal, overlay, dialog, drawer and floating views. Most members
 * have default bodies that do nothing or return null, false, an empty collection or a new object.
 * An implementation must therefore supply only consumerActivity, setConsumerActivity,
 * isDialogContent, getWorkingScreenData, scheduleTask, present, presentPrimary and
 * setEnableTopPaddingHandling. Operations report their outcome to an OnCompletedListener as an
 * ActionResult. Observers registered as OnPresentationChangeListener receive PresentationChange
 * values.
 */
package com.elmedor.mpbba.api

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.ValueCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elmedor.mpbba.api.activities.BaseActivity
import com.elmedor.mpbba.api.activities.DialogActivity
import com.elmedor.mpbba.api.activities.ModalActivity
import com.elmedor.mpbba.api.activities.OverlayActivity
import com.elmedor.mpbba.impl.activities.BaseActivityImpl
import com.elmedor.mpbba.impl.utils.NavigatorScreenNode
import com.elmedor.mpbba.impl.utils.NavigatorUtils
import java.lang.ref.WeakReference
import java.util.UUID

interface Navigator {
    /**
     * Ordered from NONE up to TOP; presentDialog takes one directly, and
     * PresentationRequest.priority starts at NONE.
     */
    enum class DialogPriority {
        NONE, REGULAR, ELEVATED, HIGH, TOP
    }

    /**
     * The outcome handed to OnCompletedListener.onCompleted for each requested operation.
     */
    enum class ActionResult {
        NONE,
        SUCCESS,
        INVALID_PARENT,
        INVALID_FRAGMENT,
        FRAGMENT_NOT_ADDED,
        ALREADY_REQUESTED,
        CANCELED,
        CANNOT_DISMISS_TOP_FRAGMENT,
        NOT_A_SUPPORTED_PRESENTATION_REQUEST
    }

    enum class AnimationType {
        NONE, DELAY, DEFAULT, FADE_IN_OUT, SYMMETRIC
    }

    val consumerActivity: FragmentActivity?

    val navigatorId: UUID
        get() = UUID.randomUUID()

    fun setConsumerActivity(activity: FragmentActivity?)

    fun setDeviceLocked(deviceLocked: Boolean) {}

    fun disablePauseNavigatorOnLockScreen() {}

    fun isDialogContent(screen: Fragment?): Boolean

    /**
     * Returns null unless overridden, even after setAlertDialogBuilderFactory, because that
     * setter's default discards its argument.
     */
    fun getAlertDialogBuilderFactory(): AlertDialogBuilderFactory? {
        return null
    }

    fun setAlertDialogBuilderFactory(alertDialogBuilderFactory: AlertDialogBuilderFactory?) {}

    fun getWorkingScreenData(): NavigatorUtils.ScreenData

    /**
     * Fixed at 2000 unless an implementation overrides it.
     */
    fun getDefaultHandleRequestTimeout(): Int {
        return 2000
    }

    fun scheduleTask(task: Runnable, onCompletedListener: OnCompletedListener?)

    /**
     * Bundles the screen type, fragment and options in one PresentationRequest instead of calling
     * the per-type present methods.
     */
    fun present(presentationRequest: PresentationRequest): String?

    fun presentTopLevel(fragment: Fragment, activityClass: Class<out BaseActivity>?, dismissAll: Boolean, animation: AnimationType, onCompletedListener: OnCompletedListener?) {}

    fun presentPrimary(fragment: Fragment, activityClass: Class<out BaseActivity>?, dismissAll: Boolean, animation: AnimationType, onCompletedListener: OnCompletedListener?)

    fun updateNavigationElements(fragment: Fragment, onCompletedListener: OnCompletedListener?) {}

    fun presentSecondary(fragment: Fragment, parent: Fragment, animation: AnimationType, onCompletedListener: OnCompletedListener?) {}

    fun presentModal(fragment: Fragment, activityClass: Class<out ModalActivity>?, animation: AnimationType, onCompletedListener: OnCompletedListener?) {
        //no-op
    }

    fun presentOverlay(fragment: Fragment, activityClass: Class<out OverlayActivity>?, animation: AnimationType, useFormPresentation: Boolean, onCompletedListener: OnCompletedListener?) {
        //no-op
    }

    fun presentDialog(fragment: Fragment, activityClass: Class<out DialogActivity>?, parent: Fragment?, priority: DialogPriority, animation: AnimationType, onCompletedListener: OnCompletedListener?) {
        //no-op
    }

    fun openDrawer(fragment: Fragment, drawerType: FragmentDelegate.DrawerType, onCompletedListener: OnCompletedListener?) {}

    fun closeDrawer(fragment: Fragment, onCompletedListener: OnCompletedListener?) {}

    /**
     * The four dismiss overloads are separate no-ops by default, and none forwards to another, so
     * an implementation must override each one it wants to support.
     */
    fun dismiss(fragment: Fragment?, animationType: AnimationType, dismissCascade: Boolean, onCompletedListener: OnCompletedListener?) {
        //no-op
    }

    fun dismissCascade(fragment: Fragment, animation: AnimationType, onCompletedListener: OnCompletedListener?) {
        //no-op
    }

    fun dismiss(fragment: Fragment?, animation: AnimationType, onCompletedListener: OnCompletedListener?) {
        //no-op
    }

    fun dismiss(tag: String, animation: AnimationType, dismissCascade: Boolean, onCompletedListener: OnCompletedListener?) {
        //no-op
    }

    fun dismiss(tag: String, animation: AnimationType, onCompletedListener: OnCompletedListener?) {
        //no-op
    }

    fun resetTo(tag: String, onCompletedListener: OnCompletedListener?) {
        //no-op
    }

    fun dismissPrevious() {
        //no-op
    }

    fun handleImagePickerResult(data: Intent) {
        //no-op
    }

    fun addLibraryChild() {}

    fun startImagePicker(imagePickerCallback: ValueCallback<*>) {
        //no-op
    }

    fun handleUserInteraction() {}

    fun setFragmentData(fragment: Fragment, data: Any) {}

    /**
     * Returns null by default even after setFragmentData, since that method's default stores
     * nothing.
     */
    fun getFragmentData(fragmentTag: String?): Any? {
        return null
    }

    fun getFragmentData(fragment: Fragment): Any? {
        return null
    }

    fun getFragmentByTag(fragmentTag: String?): Fragment? {
        return null
    }

    fun finishedScreenRequest(logMessage: String, activity: BaseActivityImpl) {}

    fun currentScreen(): NavigatorScreenDescription? {
        return null
    }

    fun getActivityCurrentScreenTag(navigatorActivityId: String): String? {
        return null
    }

    fun getFirstScreenForActivity(navigatorActivityId: String, containerId: Int): NavigatorUtils.ScreenData? {
        return null
    }

    fun getVisibleSecondaryScreenForActivityContainer(navigatorActivityId: String, containerId: Int): NavigatorUtils.ScreenData? {
        return null
    }

    /**
     * Results are meant to go into outList; the default returns null and leaves outList untouched.
     */
    fun getListOfPushedScreensForTag(navigatorActivityId: String, fragmentTag: String, outList: ArrayList<String>): Int? {
        return null
    }

    fun removeAllScreenForActivity(navigatorActivityId: String) {
        //no-op
    }

    fun getBottomMostNonDestroyedNavigatorActivity(): Activity? {
        return null
    }

    fun reportFragmentFocusChanged(fragment: Fragment?, hasFocus: Boolean) {
        //no-op
    }

    fun reportFragmentRemoved(fragmentTag: String?, dismissActivity: Boolean) {}

    fun addOnPresentationChangeListener(onPresentationChangeListener: OnPresentationChangeListener) {}

    fun removeOnPresentationChangeListener(onPresentationChangeListener: OnPresentationChangeListener) {}

    fun removeUnmanagedScreenTag(tag: String) {}

    fun addUnmanagedScreenTag(tag: String) {}

    fun showingTopMostScreen(): Boolean {
        return false
    }

    fun addPendingScreenChangeRequest(presentationChange: PresentationChange) {}

    fun getFragmentTagFromPendingRequests(fragment: Fragment): String? {
        return null
    }

    fun tagInScreensOrPendingScreens(tag: String?): Boolean {
        return false
    }

    fun presentFloatingView(floatingViewFactory: FloatingViewFactory, onCompletedListener: OnCompletedListener?) {
        //no-op
    }

    fun dismissFloatingView(floatingViewFactory: FloatingViewFactory, onCompletedListener: OnCompletedListener?) {
        //no-op
    }

    fun checkOperationDone(currentActivity: BaseActivityImpl, handleDismiss: Boolean) {}

    /**
     * The default builds a new empty map on each call, so anything a caller puts into it is not
     * kept.
     */
    fun getFloatingViewsMap(): HashMap<FloatingViewFactory, View> {
        return HashMap()
    }

    fun isRootNavigatorNode(node: NavigatorScreenNode): Boolean {
        return false
    }

    fun isCurrentNodeActivityId(activityId: String): Boolean {
        return false
    }

    fun getCurrentScreen(): NavigatorScreenNode? {
        return null
    }

    /**
     * Unlike most getters here, this never returns null by default; it builds a fresh
     * NavigatorScreenNode on each call.
     */
    fun getRootScreen(): NavigatorScreenDescription {
        return NavigatorScreenNode()
    }

    fun getScreenNodeWithTag(tag: String?): NavigatorScreenNode? {
        return null
    }

    fun reportExceptionAndRestart(message: String?, throwable: Throwable?) {}

    fun setUserInteractionListener(userInteractionListener: UserInteractionListener?) {}

    fun clearLastActivity(activityName: String) {}

    /**
     * Reads false by default, while the matching setter is abstract, so an implementation that
     * stores the flag must override both.
     */
    fun getEnableTopPaddingHandling(): Boolean {
        return false
    }

    fun setEnableTopPaddingHandling(enable: Boolean)

    fun destroy() {
        //no-op
    }

    fun getFloatingViewFactories(): Set<FloatingViewFactory> {
        return emptySet()
    }

    fun getContentForDrawerMenu(drawerMenuFragment: Fragment?): Fragment? {
        return null
    }

    fun dismissLastActivity(activityName: String) {
        //no-op
    }

    fun getFragmentInFocus(): Fragment? {
        return null
    }

    enum class PresentationChangeType {
        PRESENT, DISMISS
    }

    interface UserInteractionListener {
        fun onUserInteraction()
    }

    interface OnPresentationChangeListener {
        fun onPresentationChange(presentationChange: PresentationChange)
    }

    class PresentationRequest @JvmOverloads constructor(val screenType: ScreenType, val fragment: Fragment, val animation: AnimationType = AnimationType.DEFAULT, val onCompletedListener: OnCompletedListener? = null, val activityClass: Class<out BaseActivityImpl>? = null, val screenObject: Any? = null) {
        var dismissAll = false

        var parentFragment: Fragment? = null

        var parentFragmentTag: String? = null

        var priority = DialogPriority.NONE

    }

    /**
     * As a data class, two changes are equal when type, screenTag and screenName all match.
     */
    data class PresentationChange(val type: PresentationChangeType, val screenTag: String, val screenName: String?)

    /**
     * Declared as a fun interface, so Kotlin callers can pass a lambda that takes the
     * ActionResult.
     */
    fun interface OnCompletedListener {
        fun onCompleted(actionResult: ActionResult)
    }

    /**
     * Holds its activity only through a WeakReference, so a queued task does not keep the activity
     * alive. The reference starts empty, and activity reads null until set or after collection.
     */
    abstract class TaskActivityRunnable : Runnable {

        var activityWeakRef = WeakReference<Activity>(null)

        var activity: Activity?
            get() = activityWeakRef.get()
            set(activity) {
                // Each assignment replaces the wrapper; assigning null leaves an empty reference.
                this.activityWeakRef = WeakReference(activity)
            }

    }
}
