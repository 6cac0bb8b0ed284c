/*
 * Declares the member-less ReferralService type and ReferralServiceImpl, whose constructor takes a
 * Context, device service, preferences, access service and analytics without keeping any of them
 * as properties.
 */
package com.midenia.refactoring.data.referral

import android.content.Context
import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.device.DeviceService
import com.midenia.refactoring.data.preferences.Preferences

interface ReferralService

class ReferralServiceImpl(context: Context, deviceService: DeviceService, preferences: Preferences, accessService: AccessService, analytics: Analytics) : ReferralService
