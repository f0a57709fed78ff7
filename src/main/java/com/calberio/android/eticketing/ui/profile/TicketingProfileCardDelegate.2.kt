package com.calberio.android.eticketing.ui.profile

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem
import com.calberio.android.eticketing.data.profile.TicketingProfileItem
import com.calberio.android.eticketing.databinding.TicketingProfileCardBinding
import com.calberio.model.authentication.data.profile.ProfileCard

internal fun ticketingProfileCardDelegate(
    onClickAddProfile: () -> Unit,
    onClickEditProfile: (item: TicketingProfileChooseItem) -> Unit,
    onClickAssociateProfile: () -> Unit,
    onProfileSelected: (item: TicketingProfileChooseItem) -> Unit,
    getProfiles: (action: (result: List<TicketingProfileItem>) -> Unit) -> Unit,
): AdapterDelegate<List<ProfileCard>> = adapterDelegateViewBinding<TicketingProfileCard, ProfileCard, TicketingProfileCardBinding>(
    viewBinding = { layoutInflater, root ->
        TicketingProfileCardBinding.inflate(layoutInflater, root, false)
    },
) {

    // lateinit lets the click lambda below refer to this adapter; the lambda reads it only when a
    // row is clicked, after the assignment has run.
    lateinit var adapter: AsyncListDifferDelegationAdapter<TicketingProfileItem>
    binding.addProfile.setOnClickListener {
        onClickAddProfile()
    }

    binding.associateProfile.setOnClickListener {
        onClickAssociateProfile()
    }

    adapter = ticketingProfileCardAdapter(

        onProviderClickListener = { item, fromUser ->
            // Mark only the chosen profile as selected
            adapter
                .items
                .mapNotNull {
                    if (it is TicketingProfileChooseItem) {
                        // Every entry is copied, so only the row whose id matches has isSelected
                        // true and any earlier selection is cleared.
                        it.copy(isSelected = it.id == item.id)
                    } else {
                        // Items that are not TicketingProfileChooseItem are left out of the new
                        // list.
                        null
                    }
                }
                .let {
                    adapter.setItems(it)
                }
            onProfileSelected(item)
        },
        onEditListener = {
            onClickEditProfile(it)
        },
    )

    bind {
        // An empty field array in resources hides the matching button.
        binding.addProfile.isVisible = context.resources.getStringArray(R.array.mticket_profile_registration_fields).isNotEmpty()
        binding.associateProfile.isVisible = context.resources.getStringArray(R.array.mticket_profile_associate_fields).isNotEmpty()
        binding.recyclerView.adapter = adapter
    }

    // Requested once per view holder, not on each bind.
    getProfiles { profiles ->
        adapter.setItems(profiles)
        // An empty result shows the noProfile view in place of the list.
        binding.recyclerView.isVisible = profiles.isNotEmpty()
        binding.noProfile.isVisible = profiles.isEmpty()
    }
}
