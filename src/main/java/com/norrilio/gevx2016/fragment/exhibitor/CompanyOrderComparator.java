package com.norrilio.gevx2016.fragment.exhibitor;

import com.norrilio.gevx2016.model.Company;

import java.util.Comparator;

// Referenced classes of package com.norrilio.gevx2016.fragment.exhibitor:
//            ExhibitorPagerFragment

// Orders companies by their order value, then case-insensitively by name.
class CompanyOrderComparator
    implements Comparator<Company>
{

    @Override
    public int compare(Company company, Company company1)
    {
        // Example: orders 1 and 3 give -2. With equal orders, "Apple" and "banana" compare as
        // lowercase, so Apple sorts first.
        if(company.getOrder() == company1.getOrder())
            return company.getCompanyName().toLowerCase().compareTo(company1.getCompanyName().toLowerCase());
        else
            return company.getOrder() - company1.getOrder();
    }

    final ExhibitorPagerFragment outer;

    CompanyOrderComparator(ExhibitorPagerFragment exhibitorpagerfragment)
    {
        outer = exhibitorpagerfragment;
        
    }
}
