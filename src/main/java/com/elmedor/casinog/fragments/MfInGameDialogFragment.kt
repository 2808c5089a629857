package com.elmedor.casinog.fragments
