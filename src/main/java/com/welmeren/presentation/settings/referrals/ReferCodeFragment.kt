/*
 * Shows the user's referral code and invite count, with actions to copy the code, share a referral
 * link or open the list of referred users. Setup is deferred to a one-shot observer on the host
 * activity's lifecycle. That observer builds the Dagger component, injects the resource provider
 * and gets the view model, and only then wires the LiveData observers, texts and click handlers.
 * View model errors end in a dialog that finishes the activity.
 */
package com.welmeren.presentation.settings.referrals

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welmeren.common.SSApplication
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralCode
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.databinding.ReferAFriendFragmentBinding
import javax.inject.Inject
import com.welmeren.presentation.base.BaseFragment
import com.welmeren.common.di.SSViewModelUtils
import uk.selrivik.app.R

class ReferCodeFragment : BaseFragment() {
    /**
     * Filled by injectReferCodeFragment inside the lifecycle callback, so it must not be read
     * before that callback runs.
     */
    @Inject
    lateinit var resProvider : ResourceProvider
    lateinit var binding : ReferAFriendFragmentBinding
    /**
     * Rebuilt each time onViewCreated registers a new observer, and used only for injection and
     * the view model lookup.
     */
    lateinit var component : ReferAFriendActivityComponent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReferAFriendFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.lifecycle?.addObserver(object: DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Unregisters itself first so the setup runs at most once per registration; here
                // this refers to the observer object, not the fragment.
                owner.lifecycle.removeObserver(this)
                component = DaggerReferAFriendActivityComponent.builder()
                    .setAppComponent(SSApplication.getAppComponent(activity))
                    .build()

                component.injectReferCodeFragment(this@ReferCodeFragment)
                val model = SSViewModelUtils.getViewModel(ReferAFriendCodeViewModel::class.java, component, this@ReferCodeFragment)

                // Observers are tied to viewLifecycleOwner, so they stop when the view is
                // destroyed instead of writing into a stale binding.
                model.codeLiveData.observe(viewLifecycleOwner) { showReferralCode(it) }
                model.totalLiveData.observe(viewLifecycleOwner) { showPeopleInvited(it) }
                binding.referTitle.setText(resProvider.getString(R.string.referAFriend))
                binding.referSubtitle.setText(resProvider.getString(R.string.referAFriendDescription))
                binding.referYourCodeTitle.setText(resProvider.getString(R.string.referAFriendInvCode))
                binding.referCopyCode.setText(resProvider.getString(R.string.referAFriendCopyCode))
                binding.referShareButton.setText(resProvider.getString(R.string.referAFriendShareLink))
                binding.referSignupCountTitle.setText(resProvider.getString(R.string.referAFriendPeopleInvited))

                binding.referCopyCode.setOnClickListener { copyReferralCode(it) }
                binding.referShareButton.setOnClickListener { shareReferralLink(model, it) }
                // One listener is shared, so tapping either the count title or the count value
                // opens the same user list.
                val listener: View.OnClickListener = View.OnClickListener {
                    openReferUserList(it)
                }
                binding.referSignupCountTitle.setOnClickListener(listener)
                binding.referSignupCountValue.setOnClickListener(listener)
                // The payload is cast to a nullable String; a null gives a dialog with no message
                // text.
                model.errorLiveData.observe(viewLifecycleOwner) {
                    showReferDialog(it as String?)
                }
            }
        })
    }

    private fun showReferralCode(code: SaaSquatchReferralCode) {
        // Destructuring takes component1 of the code object, and only that value is displayed.
        val (referralCode) = code
        binding.referUserCode.text = referralCode
    }

    private fun showPeopleInvited(people: Int?) {
        binding.referSignupCountValue.text = people.toString()
    }

    private fun copyReferralCode(view: View) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies whatever the code view shows at the moment, so before a code arrives this is the
        // view's initial text.
        val clip = ClipData.newPlainText("Sample Referral Code", binding.referUserCode.text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), resProvider.getString(R.string.referAFriendCopiedClipboard), Toast.LENGTH_SHORT).show()
    }

    private fun shareReferralLink(model : ReferAFriendCodeViewModel, view: View) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, requireContext().resources.getString(R.string.app_name))
        // Reads the LiveData's current value directly; if no code has arrived yet, the link passed
        // to the formatter is null.
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                resProvider.getFormattedString(R.string.referAFriendShareMessage, (model.codeLiveData.value as SaaSquatchReferralCode?)?.referralLink)
        )

        startActivity(Intent.createChooser(sendIntent, resProvider.getString(R.string.referAFriendShareLink)))
    }

    /**
     * Replaces the container with the user list and adds it to the back stack, so pressing back
     * returns here with the reverse animations.
     */
    private fun openReferUserList(view: View) {
        // Begin the transaction
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
            .replace(R.id.refer_fragment_container, ReferUserListFragment())
            .addToBackStack("")
            .commit()
    }

    /**
     * Because the dialog is non-cancelable, neither back nor an outside tap dismisses it, and OK
     * is the only way out.
     */
    private fun showReferDialog(error: String?) {
        val dialogBuilder = AlertDialog.Builder(requireContext())
            .setMessage(error)
            .setCancelable(false)
            .setPositiveButton(resProvider.getString(R.string.dialog_ok_text)) { dialog, id -> onReferDialogOk(dialog, id) }

        dialogBuilder.show()
    }

    /**
     * Finishing the host activity closes the whole referral screen, not just this fragment;
     * activity is null if the fragment is already detached.
     */
    private fun onReferDialogOk(dialog: DialogInterface, id: Int) {
        activity?.finish()
    }
}
