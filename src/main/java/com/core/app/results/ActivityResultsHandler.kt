package com.core.app.results

import core.bluetooth.BluetoothStateRepository
import domain.permission.PermissionModel

/** Hands the results an activity receives to the models waiting for them. */
class ActivityResultsHandler(
    private val permissionModel: PermissionModel,
    private val bluetoothStateRepository: BluetoothStateRepository
) {
    fun handleActivityResult(requestCode: Int, resultCode: Int) = bluetoothStateRepository.refresh()

    fun handlePermissionsResult(requestCode: Int, grantResults: IntArray) = permissionModel.onPermissionResult()
}
