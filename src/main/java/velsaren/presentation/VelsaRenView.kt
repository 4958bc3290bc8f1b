/*
 * Screen contract for VelsaRen that adds no members to BaseView.
 */
package velsaren.presentation

import alrelio.base.sdk.base.contract.BaseView

interface VelsaRenView :BaseView
