/*
 * Shows the device-flow success screen. It fills four texts from the resource provider of the
 * parent fragment's NewAuthViewModel. Its button reports completion by emitting DONE on the view
 * model's stepSubject.
 */
package com.welmeren.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welmeren.common.auth.NewAuthViewModel
import com.welmeren.databinding.DeviceFlowSuccessFragmentLayoutBinding
import uk.selrivik.app.R

class DeviceFlowSuccessFragmentMobile : Fragment() {

    lateinit var binding: DeviceFlowSuccessFragmentLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without a parent. The fragment attaches the returned root itself.
        binding = DeviceFlowSuccessFragmentLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to parentFragment shares the parent's NewAuthViewModel instance. The fragment
        // must be hosted as a child fragment, or the !! throws.
        val viewModel = ViewModelProvider(parentFragment!!).get(NewAuthViewModel::class.java)
        binding.successTitle.text = viewModel.resourceProvider.getString(R.string.device_flow_success_title)
        // The subtitle string is formatted with the app name as its argument.
        binding.successSubtitle.text = viewModel.resourceProvider.getFormattedString(R.string.device_flow_success_subtitle, viewModel.resourceProvider.getString(R.string.app_name))
        binding.successSubtitle2.text = viewModel.resourceProvider.getString(R.string.device_flow_success_subtitle_2)
        binding.successButton.text = viewModel.resourceProvider.getString(R.string.device_flow_success_button)
        // Only emits DONE on stepSubject and does no navigation itself.
        binding.successButton.setOnClickListener {
            viewModel.stepSubject.onNext(NewAuthViewModel.AuthStep.DONE)
        }
    }
}
