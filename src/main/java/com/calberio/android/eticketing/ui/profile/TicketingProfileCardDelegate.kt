/*
 * Builds the ticketing profile card for a profile screen. TicketingProfileCardDelegate decides
 * whether the card appears and, through getCustomDelegates, hands the fragment's navigation and
 * the two profile use cases to ticketingProfileCardDelegate as plain callbacks. The view delegate
 * builds an inner list adapter of profile items for each view holder. That list is filled by the
 * profile flow, whose collection starts when the view holder is created, and it is rewritten in
 * place when the user picks a profile.
 */
package com.calberio.android.eticketing.ui.profile

import androidx.lifecycle.lifecycleScope
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.calberio.android.eticketing.domain.profile.ChooseNewProfileUseCase
import com.calberio.android.eticketing.domain.profile.GetTicketingProfilesFlowUseCase
import com.calberio.authentication.ui.profile.ProfileCardDelegate
import com.calberio.core.utilities.result.Result
import com.calberio.model.authentication.data.profile.ProfileCard
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem
import com.calberio.android.eticketing.data.profile.TicketingProfileItem
import com.calberio.android.eticketing.databinding.TicketingProfileCardBinding

class TicketingProfileCardDelegate(private val getProfiles: GetTicketingProfilesFlowUseCase,
                                   private val saveProfile: ChooseNewProfileUseCase,
                                   private val isEnabled: Boolean
) : ProfileCardDelegate {

    override suspend fun getAdapterItems(): Result<ProfileCard> {
        // When disabled, an error result is returned rather than an empty success, so no ticketing
        // card is produced. When enabled, only a placeholder card is returned; the actual profiles
        // are loaded later through getProfiles.
        return if(isEnabled) Result.Success(EmptyTicketingProfileCard())
        else Result.error(NotImplementedError())
    }

    /**
     * The check is by type only, so any TicketingProfileCard instance passes whatever its
     * contents.
     */
    override fun getFilter(item: ProfileCard)= item is TicketingProfileCard

    /**
     * Each lambda looks up the nav controller only when it runs. The two coroutine callbacks
     * launch in the fragment's view lifecycle scope, so saving and flow collection end when that
     * view's lifecycle ends.
     */
    override fun getCustomDelegates(fragment: NavigationFragment): List<AdapterDelegate<List<ProfileCard>>>  =
        listOf(
            ticketingProfileCardDelegate(
                onClickAddProfile = { fragment.findNavController().navigate(CreateTicketingProfileFragment.newInstance(null, CreateTicketingProfileFragment.Companion.CreateProfileMode.CREATE)) },
                onClickEditProfile = { fragment.findNavController().navigate(CreateTicketingProfileFragment.newInstance(it, CreateTicketingProfileFragment.Companion.CreateProfileMode.UPDATE)) },
                onClickAssociateProfile= { fragment.findNavController().navigate(CreateTicketingProfileFragment.newInstance(null, CreateTicketingProfileFragment.Companion.CreateProfileMode.ASSOCIATE)) },
                onProfileSelected = { selectedProfile -> fragment.viewLifecycleOwner.lifecycleScope.launch { saveProfile(selectedProfile) } },
                getProfiles = { callback -> fragment.viewLifecycleOwner.lifecycleScope.launch { getProfiles().collect{
                      callback(it)
                }} }
            )
        )


    override fun getType()= TicketingProfileCard::class

    override fun order() = 1
}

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

    // This is lateinit because the selection listener below reads adapter, which is assigned only
    // after ticketingProfileCardAdapter returns. The listener runs later, on clicks.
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
                    // mapNotNull drops every item that is not a TicketingProfileChooseItem. For
                    // example, [A selected, B, other] with B clicked becomes [A unselected, B
                    // selected].
                    if (it is TicketingProfileChooseItem) {
                        it.copy(isSelected = it.id == item.id)
                    } else {
                        null
                    }
                }
                .let {
                    // The selection is shown before onProfileSelected is called. A later flow
                    // emission replaces this list entirely.
                    adapter.setItems(it)
                }
            onProfileSelected(item)
        },
        onEditListener = {
            onClickEditProfile(it)
        },
    )

    bind {
        // Each button is shown only when its resource array lists at least one field. An empty
        // array hides it.
        binding.addProfile.isVisible = context.resources.getStringArray(R.array.mticket_profile_registration_fields).isNotEmpty()
        binding.associateProfile.isVisible = context.resources.getStringArray(R.array.mticket_profile_associate_fields).isNotEmpty()
        // bind runs for every binding of this card but reuses the single adapter created for this
        // view holder.
        binding.recyclerView.adapter = adapter
    }

    // The call sits in the setup block, not in bind, so profiles are requested once per view
    // holder. Each emission replaces the list and shows either the list or the no-profile view,
    // never both.
    getProfiles { profiles ->
        adapter.setItems(profiles)
        binding.recyclerView.isVisible = profiles.isNotEmpty()
        binding.noProfile.isVisible = profiles.isEmpty()
    }
}
