package com.dalnevik.henrik.boardgames.menu

import com.dalnevik.henrik.boardgames.ActivityBaseNew

class MenuActivity : ActivityBaseNew()
