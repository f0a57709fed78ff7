package com.calberio.android.eticketing.ui.profile

import com.calberio.model.authentication.data.profile.ProfileCard

/** The ticketing card of the profile screen; its profiles are loaded by the card itself. */
open class TicketingProfileCard : ProfileCard

class EmptyTicketingProfileCard : TicketingProfileCard()
