/*
 * Shows a paged list of referred users and closes itself when the view model reports an error.
 * onCreateView only inflates the binding. Injection, header text, adapter setup and both LiveData
 * observers run in a one-shot observer on the hosting activity's lifecycle. That observer fires
 * during addObserver if the activity is already created, and otherwise at the activity's onCreate.
 * The lazy component and view model resolve only then, and resourceProvider must not be read
 * before the inject call fills it.
 */
package com.welmeren.presentation.settings.referrals

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmeren.common.data.datasources.SaaSquatchRepo
import com.welmeren.databinding.ReferAFriendUsersFragmentBinding
import com.welmeren.databinding.ReferAFriendUsersListItemBinding
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.data.datasources.SharedPrefDataSource
import com.welmeren.common.utils.ResourceProvider
import uk.selrivik.app.R

class ReferUserListFragment : Fragment() {
    /**
     * Set by component.injectReferUserListFragment, and reading any of these lateinit fields
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var saaSquatchRepo: SaaSquatchRepo
    lateinit var referralConfig: SharedPrefDataSource

    private lateinit var binding: ReferAFriendUsersFragmentBinding
    /**
     * Taken from the hosting activity, so the first access must come after the fragment is
     * attached, or requireActivity throws.
     */
    private val component: ReferAFriendActivityComponent by lazy {
        DaggerUtils.getActivityComponent(requireActivity(), ReferAFriendActivityComponent::class.java)
    }
    /**
     * Nullable, and every use goes through ?., so a null result leaves both the list observer and
     * the error observer unregistered.
     */
    private val viewModel: ReferAFriendUserListViewModel? by lazy {
        SSViewModelUtils.getViewModel(ReferAFriendUserListViewModel::class.java, component, this)
    }
    lateinit var resourceProvider: ResourceProvider

    fun setBinding(binding: ReferAFriendUsersFragmentBinding) {
        this.binding = binding
    }

    /**
     * Throws if called before onCreateView has set the binding.
     */
    fun getBinding(): ReferAFriendUsersFragmentBinding {
        return binding
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setBinding(ReferAFriendUsersFragmentBinding.inflate(inflater, container, false))
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Removes itself first, so the activity lifecycle stops holding this observer and,
                // through it, the fragment.
                owner.lifecycle.removeObserver(this)
                // Must precede the resourceProvider reads below, since it is what assigns that
                // field.
                component.injectReferUserListFragment(this@ReferUserListFragment)

                getBinding().referListTitle.text = resourceProvider.getString(R.string.referAFriendListScreenTitle)
                getBinding().referListHeaderReferral.text = resourceProvider.getString(R.string.referAFriendListHeaderTitle)
                getBinding().referListHeaderStatus.text = resourceProvider.getString(R.string.referAFriendListHeaderStatus)

                val diffCallback = ReferralUserDiffCallback()
                val referralAdapter = ReferralUserAdapter(this@ReferUserListFragment, diffCallback)

                // Setup your RecyclerView.
                getBinding().referredUsersRecycler.layoutManager = LinearLayoutManager(context)
                getBinding().referredUsersRecycler.adapter = referralAdapter

                // Observe paged list.
                viewModel?.pagedList?.observe(viewLifecycleOwner) {
                    referralAdapter.submitList(it)
                }

                // Observe error data.
                viewModel?.errorLiveData?.observe(viewLifecycleOwner) { errorMessage ->
                    showErrorDialog(errorMessage as String?)
                }
            }
        }
        activity?.lifecycle?.addObserver(lifecycleObserver)
    }

    /**
     * Not cancelable, so the OK button is the only way to close the dialog, and pressing it leaves
     * this screen.
     */
    private fun showErrorDialog(errorMessage: String?) {
        AlertDialog.Builder(requireContext())
            .setMessage(errorMessage)
            .setCancelable(false)
            .setPositiveButton(resourceProvider.getString(R.string.dialog_ok_text)) { dialogInterface, positionInt ->
                onErrorDialogClosed(dialogInterface, positionInt)
            }.show()
    }

    /**
     * Ignores both arguments and pops the parent back stack, whichever button was pressed.
     */
    private fun onErrorDialogClosed(dialog: DialogInterface, which: Int) {
        parentFragmentManager.popBackStack()
    }

    /**
     * The only holder type the adapter creates, which is what makes its cast in onBindViewHolder
     * hold.
     */
    class ReferralUserViewHolder(val binding: ReferAFriendUsersListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
