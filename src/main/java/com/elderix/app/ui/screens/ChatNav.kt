package com.elderix.app.ui.screens

// ─── Navigation ───────────────────────────────────────────────────────────────
enum class ChatNav { LIST, CHAT, PROFILE }
