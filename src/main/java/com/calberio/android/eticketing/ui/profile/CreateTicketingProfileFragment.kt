/*
 * Builds a profile form in code for one of three modes: CREATE, UPDATE or ASSOCIATE. The field
 * names come from a string array chosen by mode, and each becomes an EditText prefilled from the
 * argument of the same name, so newInstance stores profile values under those names. Saving turns
 * blank inputs into null and calls TicketRepository.saveProfile. The route that call takes depends
 * on which of profileId and supportId this fragment passes. Success pops back; failure shows the
 * error text and keeps the screen open.
 */
package com.calberio.android.eticketing.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.request.TicketingProfileRequest
import com.calberio.core.utilities.result.Result
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Creates, updates or associates a ticketing profile: one input per field of the mode's field
 * array (filled from the profile when updating); saving sends it and goes back, a failure (or no
 * card number to associate) shows an error.
 */
class CreateTicketingProfileFragment : NavigationFragment(), KoinComponent {
    private val repository: TicketRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // Throws when the mode argument is missing. newInstance always sets it.
        val mode = CreateProfileMode.valueOf(args.getString(ARG_MODE)!!)
        val fields = resources.getStringArray(
            if (mode == CreateProfileMode.ASSOCIATE) R.array.mticket_profile_associate_fields else R.array.mticket_profile_registration_fields
        )
        val inputs = fields.associateWith { field ->
            EditText(requireContext()).apply {
                // A field with no entry in FIELD_LABELS shows its own name as hint.
                hint = FIELD_LABELS[field]?.let(::getString) ?: field
                // A field with no matching argument, as in CREATE mode, starts empty.
                setText(args.getString(field))
            }
        }
        val error = TextView(requireContext()).apply { visibility = View.GONE; setText(R.string.mticket_profile_error) }
        val save = Button(requireContext()).apply { setText(R.string.mticket_profile_save) }
        save.setOnClickListener {
            // Whitespace-only input counts as absent: "  " becomes null, so it is neither checked
            // as a card number nor sent as a name.
            val values = inputs.mapValues { it.value.text.toString().ifBlank { null } }
            // Associating needs a card number: without one, nothing is sent.
            if (mode == CreateProfileMode.ASSOCIATE && values["supportId"] == null) {
                error.visibility = View.VISIBLE
                return@setOnClickListener
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Only UPDATE sends profileId and only ASSOCIATE sends supportId, so CREATE
                // reaches the create route. UPDATE opened without a profile sends the -1 default
                // as profileId.
                val result = repository.saveProfile(
                    profileId = args.getLong(ARG_ID, -1L).takeIf { mode == CreateProfileMode.UPDATE },
                    supportId = values["supportId"].takeIf { mode == CreateProfileMode.ASSOCIATE },
                    profile = TicketingProfileRequest(values["firstName"], values["lastName"]),
                )
                // On success the screen is left. On failure it stays open with the error text
                // shown.
                if (result is Result.Success) findNavController().popBack() else error.visibility = View.VISIBLE
            }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Titles are picked by ordinal, so the titles array must list them in CREATE, UPDATE,
            // ASSOCIATE order.
            addView(TextView(requireContext()).apply { text = resources.getStringArray(R.array.mticket_profile_titles)[mode.ordinal] })
            // associateWith keeps the field array's order, so the inputs appear in that order.
            inputs.values.forEach(::addView)
            addView(error)
            addView(save)
        }
    }

    companion object {
        private const val ARG_MODE = "mode"
        private const val ARG_ID = "id"
        private val FIELD_LABELS = mapOf(
            "firstName" to R.string.mticket_profile_first_name,
            "lastName" to R.string.mticket_profile_last_name,
            "supportId" to R.string.mticket_profile_support_id,
        )

        enum class CreateProfileMode { CREATE, UPDATE, ASSOCIATE }

        fun newInstance(profile: TicketingProfileChooseItem?, mode: CreateProfileMode) = CreateTicketingProfileFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_MODE, mode.name)
                profile?.let {
                    // Stored under the field names themselves, so onCreateView prefills the
                    // matching inputs. The id feeds profileId in UPDATE mode.
                    putLong(ARG_ID, it.id)
                    putString("firstName", it.firstName)
                    putString("lastName", it.lastName)
                }
            }
        }
    }
}
