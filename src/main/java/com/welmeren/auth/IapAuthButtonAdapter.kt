/*
 * Shows at most one row: a "have an account" prompt with a login link that reports LOGIN through
 * AuthItemClicked. Setting authStep refreshes the list. Only whether authStep is null matters,
 * because its value is read nowhere else.
 */
package com.welmeren.auth

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welmeren.common.auth.NewAuthViewModel
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.databinding.InAppProductAuthButtonBinding
import uk.selrivik.app.R

class IapAuthButtonAdapter(val resourceProvider: ResourceProvider,
                           val authItemClicked: AuthItemClicked) : RecyclerView.Adapter<IapAuthButtonAdapter.AuthButtonViewHolder>() {

    /**
     * Null hides the row and any value shows it. Every assignment triggers a full
     * notifyDataSetChanged.
     */
    var authStep: NewAuthViewModel.AuthStep? = null
        set(value) {
            field = value
            this@IapAuthButtonAdapter.notifyDataSetChanged()
        }

    inner class AuthButtonViewHolder(val binding: InAppProductAuthButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Texts and the click listener are set once per holder because they do not depend on
            // position or on the authStep value. This is why onBindViewHolder is empty.
            binding.loginButtonTitle.text = resourceProvider.getString(R.string.packs_have_account)
            binding.loginButtonText.text = resourceProvider.getString(R.string.packs_login)
            binding.loginButtonText.setOnClickListener {
                authItemClicked.onAuthStepSelected(NewAuthViewModel.AuthStep.LOGIN)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthButtonViewHolder {
        val binding = InAppProductAuthButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AuthButtonViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return if (authStep != null) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: AuthButtonViewHolder, position: Int) {

    }

    interface AuthItemClicked {
        fun onAuthStepSelected(authStep: NewAuthViewModel.AuthStep)
    }
}
