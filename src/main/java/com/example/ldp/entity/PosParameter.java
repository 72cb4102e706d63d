package com.example.ldp.entity;

/**
 * POS parameter, only named as the item type of PosInfo's list; nothing reads or writes one.
 */
public class PosParameter {
}
