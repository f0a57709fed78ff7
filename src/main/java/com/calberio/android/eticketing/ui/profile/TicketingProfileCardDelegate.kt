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

class TicketingProfileCardDelegate(private val getProfiles: GetTicketingProfilesFlowUseCase,
                                   private val saveProfile: ChooseNewProfileUseCase,
                                   private val isEnabled: Boolean
) : ProfileCardDelegate {

    override suspend fun getAdapterItems(): Result<ProfileCard> {
        // When disabled, an error result is returned rather than an empty success, so no ticketing
        // card is produced. When enabled, only a placeholder card is returned; the actual profiles
        // are loaded later through getProfileList.
        return if(isEnabled) Result.Success(EmptyTicketingProfileCard())
        else Result.Companion.error(NotImplementedError())
    }

    override fun getFilter(item: ProfileCard)= item is TicketingProfileCard

    override fun getCustomDelegates(fragment: NavigationFragment): List<AdapterDelegate<List<ProfileCard>>>  =
        listOf(
            ticketingProfileCardDelegate(
                onClickAddProfile = { fragment.findNavController().navigate(CreateTicketingProfileFragment.newInstance(null, CreateTicketingProfileFragment.Companion.CreateProfileMode.CREATE)) },
                onClickEditProfile = { fragment.findNavController().navigate(CreateTicketingProfileFragment.newInstance(it, CreateTicketingProfileFragment.Companion.CreateProfileMode.UPDATE)) },
                onClickAssociateProfile= { fragment.findNavController().navigate(CreateTicketingProfileFragment.newInstance(null, CreateTicketingProfileFragment.Companion.CreateProfileMode.ASSOCIATE)) },
                onProfileSelected = { selectedProfile -> fragment.viewLifecycleOwner.lifecycleScope.launch { saveProfile(selectedProfile) } },
                getProfiles = { callback -> fragment.viewLifecycleOwner.lifecycleScope.launch { getProfiles().collect{
                      // Runs once per emission, so the callback may be invoked many times;
                      // collection stops when the fragment's view lifecycle ends, not when the
                      // fragment itself is destroyed.
                      callback(it)
                }} }
            )
        )


    override fun getType()= TicketingProfileCard::class

    override fun order() = 1
}
