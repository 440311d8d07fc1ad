package com.dalnevik.henrik.boardgames.account

import com.dalnevik.henrik.boardgames.ActivityBaseNew

class RegisterAccountActivity : ActivityBaseNew()
