package com.selnolin.demon;

/**
 * It declares no fields or methods, so its instances carry no data.
 */
public class CanKaoZLM
{
}
