/*
 * Holds one provider's display details, link state, authentication endpoints and actions as an
 * immutable value with generated equality and copy.
 */
package com.calberio.model.maas.data

import com.calberio.model.core.data.action.Action

/**
 * Only isBeta has a default (false), and every other argument must be passed, nullable ones
 * included; because isBeta comes before isExternal, leaving it out requires named arguments.
 */
data class Provider(
  val id: String,
  val name: String,
  val logoUrl: String,
  val highlightPicture: String?,
  val isLinked: Boolean,
  val authUrl: String?,
  val redirectUrl: String?,
  val signupEndUrl: String?,
  val authFlow: String?,
  val authScheme: String?,
  val verifierCode: String?,
  val actions: List<Action>,
  val description: Int?,
  val headerImage: String?,
  val primaryActionsTitle: Int?,
  val isBeta: Boolean = false,
  val isExternal: Boolean?,
  val interruptionUrl: String?
)
