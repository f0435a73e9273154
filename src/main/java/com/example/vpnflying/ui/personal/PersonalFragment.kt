/*
 * Shows the signed-in user's account screen: it asks PersonalViewModel to refresh when the view is
 * created and binds its expiry, remaining data, name and pro LiveData to the layout. Each button
 * opens a screen, an email draft, a support request, a subscription page or a sign-out flow.
 * Sign-out has two branches: users with an email get one confirm dialog, and users without one
 * first see a warning dialog that can lead to a second confirm dialog. Network and billing results
 * come back through callbacks that hold a reference to this fragment.
 */
package com.example.vpnflying.ui.personal

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import app.billing.BillingService
import app.flow.personal.PersonalRefreshRunnable
import app.flow.personal.SupportUrlCallback
import app.flow.retrieve.load
import app.flow.retrieve.navigateSafe
import app.flow.retrieve.throttleClick
import app.repository.Repository

import com.example.vpnflying.databinding.DialogLoadingBinding
import com.example.vpnflying.databinding.FragmentPersonalBinding
import com.example.vpnflying.databinding.FragmentToastBinding
import com.example.vpnflying.ui.BaseFragment
import com.expsolu.vpnflying.android.R

import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

@AndroidEntryPoint
class PersonalFragment : BaseFragment<FragmentPersonalBinding>() {
    private val viewModel by viewModels<PersonalViewModel>()

    @Inject
    lateinit var repository: Repository

    @Inject
    lateinit var okHttpClient: OkHttpClient

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var billingService: BillingService

    /**
     * Inflates without attaching to the container, so the fragment manager adds the root view
     * itself.
     */
    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPersonalBinding {
        return FragmentPersonalBinding.inflate(inflater, container, false)
    }

    /**
     * Built on first access, which is the first support-ticket tap. It cannot be cancelled by back
     * press or outside touch, and nothing in this file dismisses it.
     */
    val loadingDialog by lazy {
        val dialogBinding = DialogLoadingBinding.inflate(layoutInflater)

        AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d("vpn-flying", "刷新用户数据")
        // Starts loading before the view is inflated, so the LiveData observed in onViewCreated
        // may already hold values when observation begins.
        viewModel.refresh()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun composeEmail(addresses: Array<String>, subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "*/*"
            putExtra(Intent.EXTRA_EMAIL, addresses)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        // If no app can handle ACTION_SEND, the tap does nothing and shows no message.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }


    /**
     * Parses the receiver's toString() as a JSON object and returns the value under key. A null
     * receiver, text that is not a JSON object, or a missing key all give null. For example,
     * "{\"a\":1}".get("a") gives 1, while "abc".get("a") gives null.
     */
    fun Any?.get(key: String?): Any? {
        if (this == null) return null
        return try {
            JSONObject(toString()).get(key)
        } catch (e: Exception) {
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.expireTime.observe(viewLifecycleOwner) {
            binding.expireTime.text = it
        }
        viewModel.remainData.observe(viewLifecycleOwner) {
            binding.remainFlow.text = it
        }
        viewModel.pvName.observe(viewLifecycleOwner) {
            binding.username.text = it
        }

        viewModel.isPro.observe(viewLifecycleOwner) {
            // Both null and false hide the pro badge; only true shows it.
            if (it == true) {
                binding.icPro.visibility = View.VISIBLE
            } else {
                binding.icPro.visibility = View.GONE
            }
        }

        binding.navBack.throttleClick {
            findNavController().navigateUp()
        }
        binding.signOut.throttleClick {
            // Users with an email get the short confirm dialog. Users without one get the warning
            // dialog first.
            if (viewModel.checkIsEmailExist()) {
                showSignOutConfirmDialogWithEmail()
            } else {
                showBindEmailDialog()
            }
        }

        binding.bindAccount.throttleClick {
            navigateSafe(R.id.action_personalFragment_to_bindAccountFragment)
        }

        binding.contactUs.throttleClick {
            val packageName = requireContext().packageName
            val packageInfo = requireContext().packageManager.getPackageInfo(packageName, 0)
            // versionName can be null, and in that case the body shows the text "null".
            val versionName = packageInfo.versionName
            // Uses an empty string when there is no current user or the user has no pvName.
            val user = repository.currentUser.value?.pvName ?: ""

            // The body opens with blank lines, so the user types above the diagnostic block.
            composeEmail(
                arrayOf("support@app.example"),
                "VPN Flying support feedback",
                "\n\n\n\n\n------------------------------------------------------------\n" +
                        "PackageName: $packageName\n" +
                        "VersionName: $versionName\n" +
                        "User: $user\n" +
                        "------------------------------------------------------------"
            )
        }

        binding.openTicket.throttleClick {
            loadingDialog.show()
            val builder = Request.Builder().apply {
                // The base address comes from a system property, with a fallback default. The
                // setting path and product query are appended to it.
                url(System.getProperty("vpnflying.support.url", "http://127.0.0.1:8731/support") + "/setting?product_id=YOUR_PRODUCT_ID")
                get()
            }
            val call = okHttpClient.newCall(builder.build())
            // Runs asynchronously. The callback gets this fragment, so it can act on the loading
            // dialog and the view.
            call.enqueue(SupportUrlCallback(this@PersonalFragment))
        }

        binding.settings.throttleClick {
            navigateSafe(R.id.action_personalFragment_to_settingsFragment)
        }

        binding.inviteFriend.throttleClick {
            navigateSafe(R.id.action_personalFragment_to_inviteFragment)
        }

        binding.refreshLayout.setOnRefreshListener {
            Log.d("vpn-flying", "refresh: ")
            // The completion callback may run off the main thread, so it is posted to the UI
            // thread. It is skipped when the fragment has no activity.
            viewModel.refresh {
                activity?.runOnUiThread(PersonalRefreshRunnable(this))
            }
        }

        // Uses a plain click listener rather than throttleClick, so quick repeated taps can open
        // several progress dialogs.
        binding.managerSub.setOnClickListener {
            val showLoadingDialog =
                AlertDialog.Builder(requireContext()).setView(ProgressBar(requireContext())).show()
            // When the URL arrives, the progress dialog is dismissed and the URL is opened with
            // ACTION_VIEW.
            billingService.getUrl {
                showLoadingDialog.dismiss()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(it)
                startActivity(intent)
            }
        }
    }


    private fun showSignOutConfirmDialogWithEmail() {
        val dialog = AlertDialog.Builder(requireContext()).setTitle("Sign out")
            .setMessage("Are you sure to continue to log out?")
            .setPositiveButton("Confirm") { _, _ ->
                viewModel.signOut()
                navigateSafe(R.id.action_personalFragment_to_homeFragment)
            }
            .setNegativeButton("Cancel") { _, _ ->

            }.create()
        // Both cancel paths are disabled, so the dialog closes only through one of its buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // getButton only returns the buttons after show() has been called, so these calls must
        // stay after it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
    }

    /**
     * 显示未绑定邮箱的强提示弹窗
     */
    private fun showBindEmailDialog() {
        // Created before its view is set, so the click handlers below can capture and dismiss it.
        val showDialog = AlertDialog.Builder(requireContext()).create()

        val act = requireActivity()
        val dialogBinding = FragmentToastBinding.inflate(act.layoutInflater)

        dialogBinding.title.text = getString(R.string.sign_out)
        dialogBinding.details.text =
            getString(R.string.sign_out_details)
        dialogBinding.cover.load(R.drawable.delete_account_pop_img)
        // Dismisses this dialog, then continues to the stronger sign-out confirmation.
        dialogBinding.negative.throttleClick {
            showDialog.dismiss()
            showSignOutConfirmDialogWithoutEmail()
        }
        dialogBinding.positive.throttleClick {
            navigateSafe(R.id.action_personalFragment_to_bindAccountFragment)
            showDialog.dismiss()
        }
        dialogBinding.positive.text = getString(R.string.bind_email)
        dialogBinding.negative.text = getString(R.string.sign_out)
        showDialog.setView(dialogBinding.root)
        // Makes the window background transparent, so only the inflated layout's own background is
        // visible.
        showDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        showDialog.show()
    }

    /**
    未绑定邮箱时的登出确认对话框(确认后 登出, 或去绑定邮箱)
     */
    private fun showSignOutConfirmDialogWithoutEmail() {
        // Called from another dialog's click handler. If the fragment has been detached by then,
        // requireContext would throw, so the method returns early.
        if (!isAdded) return
        val dialog = AlertDialog.Builder(requireContext()).setTitle("Sign out")
            .setMessage("Your current account has not been bound to an email address. If you continue to sign out, your account information may be lost.")
            .setPositiveButton("Continue to sign out") { _, _ ->
                viewModel.signOut()
                // signOut may finish the flow on its own. Navigation is attempted only while the
                // fragment is still attached to an activity.
                if (activity != null) {
                    navigateSafe(R.id.action_personalFragment_to_homeFragment)
                }
            }
            .setNegativeButton("Bind email") { _, _ ->
                navigateSafe(R.id.action_personalFragment_to_bindAccountFragment)
            }.create()
        // Like the email variant, only the two buttons can close it. Both buttons have actions
        // here.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
    }

}
