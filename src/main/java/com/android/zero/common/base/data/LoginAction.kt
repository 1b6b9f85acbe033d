/*
 * Enumerates five actions as plain constants carrying no extra data.
 */
package com.android.zero.common.base.data

enum class LoginAction(){ REACT, SUBSCRIBE,COMMENT, CRETE_POST, LIKE }
