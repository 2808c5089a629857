package com.elmedor.mpbba.api.utils
