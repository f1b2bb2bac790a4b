package com.brinora.data.model;

/** Reply to a horoscope request; its screen reads the fields it needs. */
public class HoroscopeModel {
}
