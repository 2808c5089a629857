package com.elmedor.mpbba.api.components.starsweb
