package com.elderix.app.ui.screens

/** 登录/设置流程阶段 */
enum class LoginStep {
    /**
     * Declaration order sets each ordinal, so reordering changes ordinal comparisons.
     */
    ID_PASSWORD,   // 输入ID+密码
    SETUP_PIN,     // 设置PIN码
    SETUP_BIOMETRIC, // 设置指纹/面容
    PIN_LOGIN,     // 日常PIN登录
    SUCCESS        // 登录成功
}
