package com.elmedor.mpbba.api.components.starsweb

/** A module function: takes the message and its parameters, returns whether it was handled. */
typealias StarsWebFunction = (String, Array<String>) -> Boolean
