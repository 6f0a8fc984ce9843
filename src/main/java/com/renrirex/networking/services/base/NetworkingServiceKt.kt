package com.renrirex.networking.services.base
