/*
 * Three states of a stored settings command, DEFAULT before any run.
 */
package com.android.mcafee.smb.cloudservice.model

/**
 * Where a stored settings command is: not yet run, done, or failed.
 */
enum class Status {
    DEFAULT, SUCCESS, FAILED
}
