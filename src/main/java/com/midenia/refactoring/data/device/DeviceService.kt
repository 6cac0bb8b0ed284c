/*
 * Declares the device service type and its implementation over Preferences.
 */
package com.midenia.refactoring.data.device

import com.midenia.refactoring.data.preferences.Preferences

interface DeviceService

class DeviceServiceImpl(preferences: Preferences) : DeviceService
