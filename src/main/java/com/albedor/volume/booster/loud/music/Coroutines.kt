package com.albedor.volume.booster.loud.music

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object Coroutines {

    // Runs bgBlock on the IO dispatcher, then hands its result to uiBlock
    fun ioThenMain(bgBlock: suspend () -> Any?, uiBlock: (Any?) -> Unit) {
        // A new scope per call is never cancelled, so uiBlock runs even after the caller is gone.
        CoroutineScope(Dispatchers.Main).launch {
            val data = CoroutineScope(Dispatchers.IO).async { bgBlock() }.await()
            uiBlock(data)
        }
    }
}
