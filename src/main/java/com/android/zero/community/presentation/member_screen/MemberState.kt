package com.android.zero.community.presentation.member_screen

/**
 * The member screen's state; MemberScreenViewModel holds one default instance.
 */
class MemberState
