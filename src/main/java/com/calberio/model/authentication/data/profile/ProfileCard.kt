package com.calberio.model.authentication.data.profile

/** An item of the profile screen's card list; each feature adds its own cards. */
interface ProfileCard
