/*
 * Stores a named format property whose value is a ColourValue, which a format formula definition
 * can optionally drive. The constructors that take a Color convert it through
 * ColourValue.fromColor, and the one-argument form defaults to black. For formulas the colour
 * travels as a number: toFormulaValue turns the stored value into a colour reference wrapped in a
 * NumberValue. applyFormulaValue reads an int back and rebuilds the ColourValue with fromColorRef,
 * which is why getFormulaValueType reports number.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.value.ColourValue;
import com.jalrolor.reports.common.value.FormulaValue;
import com.jalrolor.reports.common.value.FormulaValueType;
import com.jalrolor.reports.common.value.NumberValue;

import java.awt.Color;

/**
 * Represents a formattable colour property of a report or report object.
 */
public class ColourProperty extends FormatProperty {
   /** Create a Colour Property of the given name. The default value is black. */
   ColourProperty(String name) {
      this(name, Color.black, null);
   }

   ColourProperty(String name, Color color) {
      this(name, color, null);
   }

   ColourProperty(String name, ColourValue value) {
      super(name, value, null);
   }

   ColourProperty(String name, Color color, FormatFormulaFieldDefinition definition) {
      super(name, ColourValue.fromColor(color), definition);
   }

   ColourProperty(String name, ColourValue value, FormatFormulaFieldDefinition definition) {
      super(name, value, definition);
   }

   @Override
   public FormulaValueType getFormulaValueType() {
      return FormulaValueType.number;
   }

   public Color getColor() {
      ColourValue value = (ColourValue)this.getValue();
      // An unset value, as after applyFormulaValue(null), gives null rather than a default colour.
      return value == null ? null : value.getColor();
   }

   void setColour(Color color) {
      this.setValue(ColourValue.fromColor(color));
   }

   public ColourProperty evaluateFor(IFetchFieldValues values) throws FieldFetchException {
      // The result of evaluate is narrowed with a cast, which fails with ClassCastException if
      // evaluate returns another type.
      return (ColourProperty)this.evaluate(values);
   }

   @Override
   FormatProperty copy() {
      return new ColourProperty(this.getName());
   }

   @Override
   FormulaValue toFormulaValue() {
      return NumberValue.fromDouble(ColourValue.getColorRef((ColourValue)this.getValue()));
   }

   @Override
   void applyFormulaValue(FormulaValue value) {
      if (value == null) {
         this.setValue(null);
      } else {
         NumberValue numberValue = (NumberValue)value;
         this.setValue(ColourValue.fromColorRef(numberValue.getInt()));
      }

   }
}
