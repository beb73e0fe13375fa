package com.ixtafen.service.update

import e.w.IxtafenServiceCfg
import e.w.PrefsStore

/**
 * Used as the lazy initializer, so the store opens on first access of shared. By then
 * IxtafenServiceCfg.getContext() must be usable. The name matches the one released by
 * UpdateActivity and UpdateDialog.
 */
internal object SharedPrefsProvider : () -> PrefsStore {
    override fun invoke(): PrefsStore = PrefsStore.getInstance(IxtafenServiceCfg.getContext(), "ixtafen_update")
}
