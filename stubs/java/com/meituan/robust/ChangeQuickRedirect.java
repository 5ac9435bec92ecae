package com.meituan.robust;

/** Stand-in for the hot-fix library's redirect hook: only used as the type of a static field. */
public interface ChangeQuickRedirect {
}
