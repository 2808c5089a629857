package com.elmedor

/** The loader session a payload load belongs to. */
class PayloadSession
