package com.selnevik.liby.adspace.base;

/**
 * Video options a caller may give a loader; no source reads any.
 */
public class MltVideoOption {
}
