/*
 * Subclass of BaseActivityImpl with no added members; behavior is inherited unchanged.
 */
package com.elmedor.mpbba.impl.activities;

public class ModalActivityImpl extends BaseActivityImpl {
}
